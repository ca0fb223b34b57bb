#!/usr/bin/env bash
# Unpacks the library AARs (classes into the class output, res beside), then packs the app's and the
# libraries' resources with Debian's aapt into resources.apk, which Robolectric loads, and writes the
# libraries' R classes. The app's own R is the given src/main/java/com/pelroto/resang/R.java.
set -euo pipefail
out=$1
top=$(cd "$(dirname "$0")/.." && pwd)
unp=$out/aar
mkdir -p "$unp" "$out/classes"
for aar in $(find "$out/aars" -name '*.aar' | sort); do
    name=$(basename "$aar" .aar)
    dir=$unp/$name
    [ -d "$dir" ] && continue
    unzip -q -o "$aar" -d "$dir.tmp"
    [ -f "$dir.tmp/classes.jar" ] && unzip -q -o "$dir.tmp/classes.jar" -d "$out/classes" -x "META-INF/*" 2>/dev/null || true
    if [ -d "$dir.tmp/res" ]; then
        # aapt v1 rejects a format on attrs of the android namespace and forward @id references.
        find "$dir.tmp/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g' \
            -e 's/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' {} +
        find "$dir.tmp/res" -path '*/layout*' -name '*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
    fi
    mv "$dir.tmp" "$dir"
done
res=(-S "$top/src/main/res")
pkgs=()
for dir in "$unp"/*/; do
    [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
gen=$out/aapt-r
rm -rf "$gen" "$out/generated-sources/r"
mkdir -p "$gen" "$out/generated-sources/r"
aapt package -f -m --auto-add-overlay -M "$top/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$gen" -F "$out/resources.apk"
(cd "$gen" && find . -name R.java ! -path './com/pelroto/resang/R.java' \
    -exec cp --parents {} "$out/generated-sources/r" \;)
mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.apk
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.pelroto.resang
PROPS
