// Rewrites the old support-library names that some served AARs were compiled against (they are
// published un-jetified) to the androidx names of the libraries on the class path, as the Android
// build's Jetifier does. Usage: java -cp asm.jar:asm-commons.jar build/Jetify.java <classes dir>
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.stream.Stream;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

public class Jetify {
    /**
     * Package prefixes, tried only after CLASSES. No key is a prefix of another, so at most one
     * entry matches, whatever order Map.of iterates in.
     */
    static final Map<String, String> PACKAGES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/support/design/widget/", "com/google/android/material/appbar/",
            "android/support/v4/content/", "androidx/core/content/",
            "android/support/v4/view/", "androidx/core/view/",
            "android/support/v4/widget/", "androidx/core/widget/");
    /**
     * These whole classes move to an androidx package that the prefix table would not give.
     * Without this table, ViewPager, for one, would land in androidx/core/view.
     */
    static final Map<String, String> CLASSES = Map.of(
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
            "android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity",
            "android/support/v4/app/FragmentManager", "androidx/fragment/app/FragmentManager",
            "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
            "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat",
            "android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView",
            "android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout");

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // Nested classes share their outer class's entry. For
                // android/support/v4/view/ViewPager$OnPageChangeListener the name is cut at the
                // first '$', the outer part is found in CLASSES and the suffix is kept, giving
                // androidx/viewpager/widget/ViewPager$OnPageChangeListener.
                String outer = name.contains("$") ? name.substring(0, name.indexOf('$')) : name;
                if (CLASSES.containsKey(outer)) return CLASSES.get(outer) + name.substring(outer.length());
                for (Map.Entry<String, String> e : PACKAGES.entrySet()) {
                    if (name.startsWith(e.getKey())) return e.getValue() + name.substring(e.getKey().length());
                }
                return name;
            }
        };
        try (Stream<Path> files = Files.walk(Path.of(args[0]))) {
            // Casting the method reference to Iterable lets a plain loop read the stream, and
            // try-with-resources closes the directory walk.
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                byte[] bytes = Files.readAllBytes(file);
                // ISO-8859-1 maps each byte to one char, so an ASCII name in the constant pool
                // shows up as text. Classes without it are skipped and their files are left
                // untouched.
                if (!new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1).contains("android/support/")) continue;
                // Flag 0 computes no frames or stack sizes; the reader's are copied through with
                // their names remapped, so no class has to be loaded.
                ClassWriter writer = new ClassWriter(0);
                new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                // The file is overwritten in place, so a second run finds no old names and skips
                // it.
                Files.write(file, writer.toByteArray());
            }
        }
    }
}
