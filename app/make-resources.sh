#!/bin/bash
# Makes R for the app, for each library and for the in-house packages that import an R of their
# own, and the resource package Robolectric loads, with Debian's aapt. Run by app/pom.xml.
# Usage: make-resources.sh BUILD_DIR JAVA_OUT
set -e
cd "$(dirname "$0")/.."
build="$1"; out="$2"
aars=libs/target/aar
packages="com.britevel.cre.frame:com.ralvelix.webview:com.ralvelix.comwidgets:com.chad.library"
packages="$packages:com.handmark.pulltorefresh.library:com.yalantis.ucrop"
res_args=()
for d in "$aars"/*/; do
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$pkg" ] && packages="$packages:$pkg"
    [ -d "$d/res" ] && res_args+=(-S "$d/res")
done
mkdir -p "$out" "$build/test-config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$packages" -J "$out" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets) \
    -I /usr/share/android-framework-res/framework-res.apk -F "$build/app.ap_"
cat > "$build/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$build/app.ap_
android_custom_package=cn.com.zenredex
PROPS
