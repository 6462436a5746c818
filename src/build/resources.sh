#!/usr/bin/env bash
# Build step (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aars
# (their classes into target/classes, test-scope ones into target/test-classes) and compiles
# src/main/res with the AARs' res through Debian's aapt into target/resources.ap_, generating the R
# classes of the library packages. The committed R.java files of com.nordevex.launcher and
# androidx.recyclerview are the ones compiled; res/values/public.xml keeps their ids.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res_args=() packages=()
for scope in compile runtime test; do
  [ -d $t/aars/$scope ] || continue
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in $t/aars/$scope/*.aar; do
    d=$t/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $out; done
    [ $scope = test ] && continue
    if [ -d "$d/res" ]; then
      # aapt1 reads neither <id name=".."/> nor a framework attr re-declared with a format
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
      res_args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then
      packages+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
  done
done
packages+=(com.google.android.exoplayer2)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f --auto-add-overlay --non-constant-id \
  -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -m -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_
rm -f $t/generated-sources/r/com/nordevex/launcher/R.java $t/generated-sources/r/androidx/recyclerview/R.java
