#!/usr/bin/env bash
# Run by Maven (generate-sources) from the project root. It does what the Android Gradle plugin
# would do for this build:
#  1. lays out target/sources: the files of src/main/java that compile (all but those named in
#     build/excluded-sources.txt) and the SDK stand-ins of stubs/sdk, as links, and ARouter's
#     route tables (build/RouteTables.java);
#  2. unpacks each AAR that Maven copied to target/aars: its classes, with old support-library
#     names rewritten (build/Jetify.java), go to target/classes (so they are on the compile and
#     test class paths), its res/ and package go to aapt;
#  3. runs Debian's aapt: R.java for the app and every module and library package, and the
#     resource package (target/app-res.apk) that Robolectric loads;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
root=$(pwd)
out=$root/target
src=$out/sources
mkdir -p "$out/classes" "$out/test-classes/com/android/tools" "$out/aar"

# 1. sources
rm -rf "$src"; mkdir -p "$src"
excluded=$(sed -e 's/#.*//' -e 's/[[:space:]]*$//' build/excluded-sources.txt | grep -v '^$' || true)
link_tree() { # $1 = folder whose files are linked into $src
  (cd "$1" && find . -type f \( -name '*.kt' -o -name '*.java' \)) | sed 's|^\./||' | sort |
    grep -vxF -f <(printf '%s\n' "$excluded") |
    while read -r f; do mkdir -p "$src/$(dirname "$f")"; ln -s "$1/$f" "$src/$f"; done
}
link_tree "$root/src/main/java"
[ -d stubs/sdk ] && link_tree "$root/stubs/sdk"
# the route tables that ARouter's annotation processor would generate from the @Route annotations
java build/RouteTables.java "$src"

# 2. AARs
res_args=()
packages=()
for aar in "$out"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$out/aar/$name
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      # META-INF keeps the *.kotlin_module files, through which Kotlin finds top-level functions
      [ -e "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' -d "$dir/classes" >/dev/null 2>&1
    done
    if [ -d "$dir/classes" ]; then
      if grep -rlq --include='*.class' -E 'android/support/(v4/(view|widget|content|app/(Fragment|Activity))|v7|annotation|design)' "$dir/classes"; then
        java -cp "$(ls "$out"/tools/asm*.jar | paste -sd: -)" build/Jetify.java "$dir/classes"
      fi
    fi
    # aapt v1 does not know <id name=".."/> in values (write it as an item), nor an @id that a
    # layout names before it is declared (declare it where it is named).
    if [ -d "$dir/res" ]; then
      find "$dir/res" -name '*.xml' -path '*values*' -exec \
        sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      find "$dir/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$dir/.done"
  fi
  [ -d "$dir/classes" ] && cp -ru "$dir/classes/." "$out/classes/"
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  if [ -n "$pkg" ]; then packages+=("$pkg"); fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
done

# 3. aapt
app_pkg=com.zenvetra.khy.driver
module_pkgs=(com.zenvetra.driver.common com.zenvetra.driver.module.home com.zenvetra.driver.module.login
  com.zenvetra.driver.module.scan com.zenvetra.driver.module.search com.zenvetra.driver.module.service
  com.zenvetra.driver.module.web com.zenvetra.driver.module.setting com.zenvetra.khy.module.resource
  com.zenvetra.khy.module.setting com.zenvetra.driver.locationsdk)
extra=$(printf '%s\n' "${module_pkgs[@]}" "${packages[@]}" | grep -vx "$app_pkg" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$src" -F "$out/app-res.apk"

# 4. Robolectric
cat > "$out/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$out/app-res.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=$app_pkg
EOF
