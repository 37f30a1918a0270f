#!/usr/bin/env bash
# Unpacks the AAR dependencies that Maven copied to target/aars, puts their classes in
# target/classes, and links the app's resources with Debian's aapt into target/gen (R.java for
# the app and each library package) and target/resources.ap_.
set -euo pipefail
target="$1"; framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
mkdir -p "$target/classes" "$target/gen" "$target/aar-unpacked"
res_args=(); packages=()
for aar in "$target"/aars/*.aar; do
  name="$(basename "$aar" .aar)"; dir="$target/aar-unpacked/$name"
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    unzip -q -o "$jar" -d "$target/classes" || [ $? -eq 11 ]
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# Robolectric's androidx.test AARs go to the test class path only.
mkdir -p "$target/test-classes"
for aar in "$target"/test-aars/*.aar; do
  [ -f "$aar" ] || continue
  unzip -q -o -d "$target/test-classes" "$aar" classes.jar
  unzip -q -o "$target/test-classes/classes.jar" -d "$target/test-classes" || [ $? -eq 11 ]
  rm -f "$target/test-classes/classes.jar"
done
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay -J "$target/gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  --extra-packages "$extra" -I "$framework" -F "$target/resources.ap_"
# The tests' resource package adds src/test/assets to the app's.
cp "$target/resources.ap_" "$target/test-resources.ap_"
if [ -d "$base/src/test/assets" ]; then
  (cd "$base/src/test" && aapt add -f "$target/test-resources.ap_" $(find assets -type f) > /dev/null)
fi
