#!/usr/bin/env bash
# Unpacks each AAR (given one a line in $1) into target/aar, puts its classes in target/classes,
# then has aapt build target/resources.ap_ and R.java from src/main/res and the AARs' resources.
set -euo pipefail
mkdir -p target/aar target/classes target/generated-sources/r
res=()
while IFS= read -r aar; do
    [ -n "$aar" ] || continue
    dir="target/aar/$(echo "${aar#*/repository/}" | tr / _)"
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    [ ! -f "$dir/classes.jar" ] || unzip -q -o "$dir/classes.jar" -d target/classes
    [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
done <<< "$1"
aapt package -f -m --auto-add-overlay \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -J target/generated-sources/r -F target/resources.ap_ \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview
