#!/usr/bin/env bash
# Unpacks the AARs in target/aars (their classes onto the classpath); aapt makes R and the resource apk.
set -euo pipefail
cd target
res=(-S ../src/main/res)
for aar in aars/*.aar; do
  dir=aar/$(basename "$aar" .aar)
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case "$dir" in *androidx.test*) classes=test-classes ;; *) classes=classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages android.support.v7.appcompat:android.support.design:android.support.compat:android.support.v7.recyclerview:android.support.v7.cardview:android.support.coordinatorlayout:android.support.transition \
  -J generated-sources/r -F resources.ap_
