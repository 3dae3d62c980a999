#!/usr/bin/env bash
# Run by Maven at generate-sources. Unpacks each AAR that copy-dependencies put under target/aar,
# puts its classes on the class path (target/classes), and makes with Debian's aapt the R classes
# of the app and of every AAR, and the resources package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")"
root=$PWD
target=$root/target
rm -rf "$target/aar-x" "$target/generated-sources/r"
mkdir -p "$target/aar-x" "$target/generated-sources/r" "$target/classes"
res=()
packages=()
for aar in $(cd "$target/aar" && find . -name '*.aar' | sort); do
  dir=$target/aar-x/${aar%.aar}
  mkdir -p "$dir"
  (cd "$dir" && jar xf "$target/aar/$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then (cd "$target/classes" && jar xf "$jar"); fi
  done
  if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  --extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
