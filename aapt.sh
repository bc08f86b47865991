#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar onto the class path, makes R and the resource
# apk with aapt, and tells Robolectric where they are.
set -e
cd "$(dirname "$0")/target"
res=() packages=()
for aar in aar/*/*.aar; do
  out=classes dir=aars/$(basename "$aar" .aar)
  [[ $aar == aar/test/* ]] && out=test-classes
  rm -rf "$dir" && mkdir -p "$dir" "$out" && (cd "$dir" && jar xf "../../$aar")
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && (cd "$out" && jar xf "../$jar"); done
  [ "$out" = classes ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  [ -d "$dir/res" ] || continue
  grep -rlZ '<id name=' "$dir/res" | xargs -0r sed -i 's/<id name="\([^"]*\)"\/>/<item name="\1" type="id"\/>/g'
  res+=(-S "$dir/res")
done
# API 29's framework lacks android:lStar, which androidx.core declares: a tiny package adds it.
mkdir -p lstar/res/values generated-sources/r test-classes/com/android/tools
echo '<manifest package="android"/>' > lstar/AndroidManifest.xml
echo '<resources><attr name="lStar" format="float"/><public type="attr" name="lStar" id="0x01010647"/></resources>' > lstar/res/values/attrs.xml
aapt package -f -x -M lstar/AndroidManifest.xml -S lstar/res -F lstar.apk
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -I lstar.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=app.jinhub.android\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
javac -nowarn -d classes $(find generated-sources/r -name R.java)
