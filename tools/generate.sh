#!/usr/bin/env bash
# Run by Maven in generate-sources: R.java and the resource package from aapt, the test_config
# that Robolectric reads, and the native stand-in libNative.so.
set -euo pipefail
base=$1; target=$base/target
mkdir -p "$base/src/main/assets" "$target/generated-sources/r" "$target/aapt" "$target/native" "$target/generated-test-resources/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/aapt" -F "$target/aapt/resources.ap_"
[ -f "$target/aapt/resources.ap_" ] || { echo "aapt wrote no resource package" >&2; exit 1; }
find "$target/aapt" -name R.java | while read -r r; do
  out=$target/generated-sources/r/${r#$target/aapt/}
  mkdir -p "$(dirname "$out")"
  cmp -s "$r" "$out" || cp "$r" "$out"
done
cat > "$target/generated-test-resources/com/android/tools/test_config.properties" <<P
android_resource_apk=$target/aapt/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.jallatro.moto3d2.track
P
lib=$target/native/libNative.so
if [ ! -f "$lib" ] || [ "$base/stubs/native/Native.c" -nt "$lib" ]; then
  jh=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
  gcc -shared -fPIC -I"$jh/include" -I"$jh/include/linux" -o "$lib" "$base/stubs/native/Native.c"
fi
