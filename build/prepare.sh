#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that copy-dependencies put in target/aars,
# puts their classes into target/classes, links the app's and the libraries' resources with
# Debian's aapt (R classes + target/resources.ap_), and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar-x $T/generated-sources/r
mkdir -p $T/aar-x $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
res=() pkgs=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d=$T/aar-x/$name
  mkdir -p "$d" && (cd "$d" && jar xf "../../../$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd $T/classes && jar xf "../../$j" && rm -rf META-INF/MANIFEST.MF)
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 reads these forms only
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"\s*/>#<attr name="\1"/>#g' {} +
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<CFG
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.mb.sp.mobiBRDS
CFG
# The server replacements (stubs/server) answer for every host the app names: a hosts file that
# points them at this machine, and a certificate for them that the test JVM trusts.
hosts=$(paste -sd' ' stubs/server/hosts.txt)
echo "127.0.0.1 localhost $hosts" > $T/hosts
if [ ! -f $T/servers.p12 ]; then
  san=$(sed 's/^/dns:/' stubs/server/hosts.txt | paste -sd,)
  keytool -genkeypair -alias servers -keyalg RSA -keysize 2048 -validity 3650 -dname CN=servers.example \
    -ext "san=$san" -keystore $T/servers.p12 -storetype PKCS12 -storepass changeit -keypass changeit
fi
# The phone's shared Download folder, where the app writes its WhatsApp invoice PDF.
mkdir -p /sdcard/Download
