#!/usr/bin/env bash
# Run by Maven in generate-sources: unpacks the AARs that maven-dependency-plugin copied (their
# classes onto the class path), makes R for the app, for `unnamed` and for each library with
# Debian's aapt, and the resource APK that Robolectric reads.
set -euo pipefail
target=$1
unpacked=$target/aar/unpacked
rm -rf "$unpacked"
mkdir -p "$unpacked" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

unpack() { # unpack <aar> <classes dir>; leaves the AAR's folder in $dir
  dir=$unpacked/$(basename "$1" .aar)
  unzip -qo "$1" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$2"; fi
}

res=() packages=unnamed
for aar in "$target"/aar/main/*.aar; do
  unpack "$aar" "$target/classes"
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
done
for aar in "$target"/aar/all/*.aar; do # test-only AARs (androidx.test) go on the test class path
  if [ ! -e "$target/aar/main/$(basename "$aar")" ]; then unpack "$aar" "$target/test-classes"; fi
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/app-resources.ap_" --extra-packages "$packages"

printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$target/app-resources.ap_" \
  "$PWD/src/main/AndroidManifest.xml" >"$target/test-classes/com/android/tools/test_config.properties"
