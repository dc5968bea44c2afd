#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) after dependency:copy-dependencies has put the AARs in target/aar:
# unpacks them, puts each one's classes.jar into target/classes (the compile and test classpath) and
# compiles src/main/res with every AAR's res/ by Debian's aapt into target/resources.ap_, writing the
# library packages' R classes to target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")"
out=target/aar-unpacked
rm -rf "$out" target/generated-sources/r
mkdir -p "$out" target/classes target/generated-sources/r
res=() packages=()
for aar in target/aar/*.aar; do
  dir=$out/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d target/classes; fi
  if [ -d "$dir/res" ]; then
    # aapt1 takes ids only as <item type="id" .../>.
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    res+=(-S "$dir/res")
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
  # androidx.fragment's R is checked in under src/main/java.
  if [ -s "$dir/R.txt" ] && [ "$package" != androidx.fragment ]; then packages+=("$package"); fi
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_ \
  -m -J target/generated-sources/r --non-constant-id \
  --custom-package "${packages[0]}" --extra-packages "$(IFS=:; echo "${packages[*]}")"
