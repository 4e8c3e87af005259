#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, initialize phase) after maven-dependency-plugin:copy has put the AARs in
# target/aars/NN-name.aar (test-only ones in target/test-aars). It
#  1. unzips each AAR to target/aars/NN-name/ and extracts its classes.jar (and libs/*.jar) into target/classes
#     (test AARs: target/test-classes), which javac, kotlinc and surefire all have on their class paths;
#  2. compiles the app's res/ together with every AAR's res/ using Debian's aapt2, writing R.java for the app
#     package and for each AAR package (AAR classes.jar files hold no R classes) into target/generated-sources/r,
#     and the compiled resource apk target/resources.ap_ that Robolectric loads (binary resources).
# Usage: android.sh <project.basedir> <project.build.directory> <framework-res.apk>
set -euo pipefail
base=$1; out=$2; fw=$3
need() { command -v "$1" >/dev/null || { echo "android.sh: $1 not found: apt-get install $2" >&2; exit 1; }; }
need aapt2 "aapt android-framework-res"; need unzip unzip
[ -f "$fw" ] || { echo "android.sh: $fw not found: apt-get install android-framework-res" >&2; exit 1; }

# up to date? (nothing under res/, the manifest, the AARs or this script is newer than the last output)
done_mark="$out/classes/.android-sh-done"
if [ -f "$done_mark" ] && [ -f "$out/resources.ap_" ] && [ -d "$out/generated-sources/r" ] && [ -z "$(find \
    "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$out/aars" "$out/test-aars" "$0" \
    -newer "$done_mark" -print -quit 2>/dev/null)" ]; then
  echo "android.sh: up to date"; exit 0
fi

extract() {  # extract(<dir with *.aar>, <classes dir>)
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=${aar%.aar}
    if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
      rm -rf "$d"; unzip -q -o "$aar" -d "$d"
    fi
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$2"
    done
  done
  return 0
}
extract "$out/aars" "$out/classes"
extract "$out/test-aars" "$out/test-classes"

pkgs=()
for d in "$out"/aars/*/; do
  # an R class in the AAR's package, unless its R.txt says its code uses no resources
  if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && pkgs+=("$pkg")
  fi
done

# aapt2 (from Debian's aapt package): it keeps the type ids that res/values/public.xml pins (the code holds
# numbers built by aapt2, e.g. anim = type 0x01, which aapt v1 reserves for attr). Each res/ folder is compiled
# to a zip; the link step overlays them in precedence order: the AARs from the last NN to the first, then the app.
flat=$out/aapt2; rm -rf "$flat"; mkdir -p "$flat"
overlays=()
for d in $(ls -d "$out"/aars/*/ | sort -r); do
  if [ -d "$d/res" ]; then
    aapt2 compile --dir "$d/res" -o "$flat/$(basename "$d").zip"
    overlays+=(-R "$flat/$(basename "$d").zip")
  fi
done
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
overlays+=(-R "$flat/app.zip")

rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
aapt2 link -o "$out/resources.ap_" -I "$fw" --manifest "$base/src/main/AndroidManifest.xml" \
  --custom-package com.pelritro.parent --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --auto-add-overlay --no-version-vectors --java "$out/generated-sources/r" "${overlays[@]}"
touch "$done_mark"
echo "android.sh: $(find "$out/generated-sources/r" -name R.java | wc -l) R.java files, target/resources.ap_ $(stat -c %s "$out/resources.ap_") bytes"
