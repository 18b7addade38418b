#!/bin/bash
# Writes R.java for the app and for each Android library (from their res/), and the resource APK
# (resources.ap_) that Robolectric reads. Called by the app module's build: aapt.sh <root> <libs res dir> <target dir>
set -e
root=$1; libs=$2; target=$3
args=(); packages=()
while read -r name package; do
  [ -n "$name" ] && args+=(-S "$libs/$name/res") && packages+=("$package")
done < "$libs/packages.txt"
[ -d "$root/src/main/assets" ] && args+=(-A "$root/src/main/assets")
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"
