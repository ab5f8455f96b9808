#!/usr/bin/env bash
# Puts the AARs that Maven copied into target/aar/<main|test> on the class paths (their classes.jar
# and libs/*.jar unpacked into target/classes or target/test-classes) and compiles the app's
# resources with the main AARs' through Debian's aapt, which writes R for the app and each library.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
for kind in main test; do
  out=$t/classes; [ "$kind" = test ] && out=$t/test-classes
  mkdir -p "$out"
  for aar in "$t/aar/$kind"/*.aar; do
    [ -e "$aar" ] || continue
    d=$t/aar-x/$kind/$(basename "$aar" .aar)
    [ "$d/.done" -nt "$aar" ] && [ -e "$out/.$(basename "$d")" ] && continue
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$out"
    done
    rm -f "$out/META-INF/MANIFEST.MF"; touch "$d/.done" "$out/.$(basename "$d")"
  done
done

res=(-S src/main/res); assets=(); pkgs=()
[ -d src/main/assets ] && assets+=(-A src/main/assets)
for d in "$t"/aar-x/main/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
ap=$t/resources.ap_
if [ -e "$ap" ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml "$t/aar-x/main" -newer "$ap" -print -quit)" ]; then
  exit 0
fi
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" -F "$ap" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
# The app keeps its own Manifest class (it declares the C2D_MESSAGE permission), so aapt's copy goes.
rm -f "$t/generated-sources/r/com/elrotia/aniruddhamalpani/Manifest.java"
