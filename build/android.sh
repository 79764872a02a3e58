#!/usr/bin/env bash
# Unpacks every AAR that Maven copied to target/aar-files: its classes (classes.jar, libs/*.jar)
# into target/classes (kept apart in target/aar-classes too), its res/ for aapt. Then compiles src/main/res with the AARs' resources by
# Debian's aapt:
# R.java (final ints) for the app, for each library package and for the R packages that the code
# imports under other names, the resource APK that Robolectric reads, and Robolectric's test_config.
set -e
cd "$(dirname "$0")/.."
T=$PWD/target
mkdir -p "$T/generated-sources/r" "$T/classes/com/android/tools"
rm -rf "$T/aars" "$T/aar-classes"
mkdir -p "$T/aar-classes"
for f in "$T"/aar-files/*.aar; do
    d="$T/aars/$(basename "$f" .aar)"
    mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && (cd "$T/aar-classes" && jar xf "$j")
    done
done
rm -rf "$T/aar-classes/META-INF"
cp -r "$T/aar-classes/." "$T/classes/"
python3 build/aar_res.py "$T/aars"
res=()
pkgs=(sdk.shop.web.core sdk.web.res.app com.webcore.res.values)
for d in "$T"/aars/*/; do
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -f "$d/AndroidManifest.xml" ]; then
        p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [ -n "$p" ] && pkgs+=("$p")
    fi
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/classes/com/android/tools/test_config.properties" <<EOC
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.zallero.insurance
EOC
