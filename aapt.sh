#!/bin/bash
# Called by Maven (generate-sources) after maven-dependency-plugin has copied the AARs to
# target/aar/main (compile/runtime scope) and target/aar/test (test scope):
#  1. unpacks each AAR next to it, once, and its classes.jar (+ libs/*.jar) into
#     target/classes or target/test-classes, which puts them on the compile/test class paths;
#  2. runs Debian's aapt over src/main/res and every main AAR's res, giving
#     target/generated-sources/r/**/R.java (the app's package and each AAR's package) and
#     target/resources.ap_ (the compiled resources Robolectric loads); skipped when up to date.
set -euo pipefail
cd "$(dirname "$0")"
SELF=$(basename "$0")
T=$PWD/target
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  mkdir -p "$out"
  for aar in "$T"/aar/$scope/*.aar; do
    d=${aar%.aar}
    [ -e "$aar" ] && [ ! -e "$d/.unpacked" ] || continue
    rm -rf "$d" && mkdir -p "$d" && (cd "$d" && jar xf "$aar")
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -e "$j" ] && (cd "$out" && jar xf "$j")
    done
    touch "$d/.unpacked"
  done
done

AP=$T/resources.ap_
if [ -e "$AP" ] && [ -z "$(find src/main "$T"/aar/main "$SELF" -newer "$AP" -not -path 'src/main/java/*' | head -1)" ]; then
  exit 0  # resources up to date
fi
RES=() PKGS=() EXTRA=()
for d in "$T"/aar/main/*/; do
  [ -d "$d/res" ] && RES+=(-S "$d/res")
  [ -e "$d/R.txt" ] && [ ! -s "$d/R.txt" ] && continue   # empty R.txt: no R class needed
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
[ -d src/main/assets ] && RES+=(-A src/main/assets)
[ ${#PKGS[@]} -gt 0 ] && EXTRA=(--extra-packages "$(IFS=:; echo "${PKGS[*]}")")
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${RES[@]}" "${EXTRA[@]}" \
  -J "$T/generated-sources/r" -F "$AP" || { rm -f "$AP"; exit 1; }
