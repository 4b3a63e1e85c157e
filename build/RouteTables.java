// Writes the ARouter route tables that its annotation processor would generate from the @Route
// annotations of the sources in the build (one group class per path group, the root that names
// them, and the provider index), as Java sources under com/alibaba/android/arouter/routes.
// Usage: java build/RouteTables.java <source root>
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public class RouteTables {
    record Route(String path, String group, String type, String className, String service) {}

    /**
     * Group 1 is the path, group 2 is the class name after any modifiers, and group 3 is the
     * declaration header up to '{', which holds the supertypes.
     */
    static final Pattern ROUTE = Pattern.compile(
            "@Route\\(path\\s*=\\s*\"([^\"]+)\"\\)\\s*(?:(?:public|open|final|internal)\\s+)*class\\s+(\\w+)([^{]*)");
    static final Pattern PACKAGE = Pattern.compile("^package\\s+([\\w.]+)", Pattern.MULTILINE);
    static final Pattern PROVIDER = Pattern.compile("\\b(I\\w*Provider)\\b");

    public static void main(String[] args) throws IOException {
        Path root = Path.of(args[0]);
        List<Route> routes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(RouteTables::isSource)::iterator) {
                String text = Files.readString(file);
                Matcher m = ROUTE.matcher(text);
                // Only the first @Route of a file is read, and a file without one adds no route.
                if (!m.find()) continue;
                Matcher pkg = PACKAGE.matcher(text);
                // With a package the prefix ends in '.'; without one it is empty and class names
                // stay simple.
                String pack = pkg.find() ? pkg.group(1) + "." : "";
                String path = m.group(1);
                String header = m.group(3);
                Matcher provider = PROVIDER.matcher(header);
                // A header naming an interface such as IUserProvider makes the class a provider.
                // The first such name is resolved to a full name.
                String service = provider.find() ? resolve(text, pack, provider.group(1)) : null;
                // Provider wins over Fragment, and any header that mentions Fragment wins over the
                // Activity default.
                String type = service != null ? "PROVIDER" : header.contains("Fragment") ? "FRAGMENT" : "ACTIVITY";
                // The group is the segment after the first '/'. For "/main/home" the split gives
                // "", "main", "home", so the group is main; paths are expected to begin with '/'.
                routes.add(new Route(path, path.split("/")[1], type, pack + m.group(2), service));
            }
        }
        Path out = root.resolve("com/alibaba/android/arouter/routes");
        Files.createDirectories(out);
        // The TreeMap keeps groups sorted by name, so the root table lists them in the same order
        // on every run.
        Map<String, StringBuilder> groups = new TreeMap<>();
        StringBuilder providers = new StringBuilder();
        for (Route r : routes) {
            String meta = "RouteMeta.build(RouteType." + r.type() + ", " + r.className() + ".class, \""
                    + r.path() + "\", \"" + r.group() + "\", null, -1, -2147483648)";
            groups.computeIfAbsent(r.group(), g -> new StringBuilder())
                    .append("    atlas.put(\"").append(r.path()).append("\", ").append(meta).append(");\n");
            if (r.service() != null) {
                // Providers are indexed by the service interface's full name and carry the same
                // metadata as their group entry.
                providers.append("    providers.put(\"").append(r.service()).append("\", ").append(meta).append(");\n");
            }
        }
        StringBuilder rootTable = new StringBuilder();
        for (Map.Entry<String, StringBuilder> g : groups.entrySet()) {
            String name = "ARouter$$Group$$" + g.getKey();
            write(out, name, "IRouteGroup", "Map<String, RouteMeta> atlas", g.getValue());
            rootTable.append("    routes.put(\"").append(g.getKey()).append("\", ").append(name).append(".class);\n");
        }
        // The root maps each group name to its group class. The root and the provider index are
        // written even when they are empty.
        write(out, "ARouter$$Root$$app", "IRouteRoot", "Map<String, Class<? extends IRouteGroup>> routes", rootTable);
        write(out, "ARouter$$Providers$$app", "IProviderGroup", "Map<String, RouteMeta> providers", providers);
    }

    static boolean isSource(Path p) {
        String name = p.toString();
        return (name.endsWith(".kt") || name.endsWith(".java")) && Files.isRegularFile(p);
    }

    static String resolve(String text, String pack, String simpleName) {
        // The simple name holds only word characters, so it needs no regex quoting. The optional
        // ';' lets Kotlin imports match, and without an import the class is taken to sit in the
        // file's own package.
        Matcher imp = Pattern.compile("^import\\s+([\\w.]+\\." + simpleName + ")\\s*;?\\s*$", Pattern.MULTILINE).matcher(text);
        return imp.find() ? imp.group(1) : pack + simpleName;
    }

    /**
     * Each body line already ends in a newline, so the entries sit between the method's braces.
     */
    static void write(Path out, String name, String iface, String param, CharSequence body) throws IOException {
        Files.writeString(out.resolve(name + ".java"), "package com.alibaba.android.arouter.routes;\n\n"
                + "import com.alibaba.android.arouter.facade.enums.RouteType;\n"
                + "import com.alibaba.android.arouter.facade.model.RouteMeta;\n"
                + "import com.alibaba.android.arouter.facade.template.*;\n"
                + "import java.util.Map;\n\n"
                + "public class " + name + " implements " + iface + " {\n"
                + "  @Override\n  public void loadInto(" + param + ") {\n" + body + "  }\n}\n");
    }
}
