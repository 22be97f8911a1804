#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): puts the unpacked AARs' classes on the class
# paths, links the app's resources with the AARs' res through Debian's aapt (which knows neither
# API 31+ resources nor android:lStar, so those are dropped or renamed in the unpacked copies),
# generates R for the app and every library package, and tells Robolectric where they are.
set -euo pipefail
BASE="$1"; TARGET="$2"
AAR="$TARGET/aar"; RES="$TARGET/aar-res"; RDIR="$TARGET/generated-sources/r"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
PKG=com.callanix.digitalclock.alarmclock.clockapp.alarmapp.clockwidget
mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$RES" "$RDIR"

stamp="$TARGET/aar.stamp"
aars=$(find "$TARGET/aar-files" -name '*.aar' | sort)
if [ ! -f "$stamp" ] || [ "$(cat "$stamp")" != "$aars" ]; then
  rm -rf "$RES" "$AAR"; mkdir -p "$RES" "$AAR"
  while IFS= read -r file; do
    rel=${file#"$TARGET/aar-files/"}; mkdir -p "$AAR/${rel%/*}"; unzip -q -o "$file" -d "$AAR/${rel%/*}"
  done < <(find "$TARGET/aar-files" -name '*.aar')
  while IFS= read -r manifest; do
    dir=$(dirname "$manifest"); rel=${dir#"$AAR"/}; name=$(echo "$rel" | tr '/' '_')
    out="$TARGET/classes"; case "$rel" in androidx/test/*) out="$TARGET/test-classes";; esac
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out" -x 'META-INF/*' 2>/dev/null
    # Kotlin finds a library's top-level functions (lifecycleScope, viewModels, ...) through its
    # META-INF/*.kotlin_module, so those are kept.
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*' 2>/dev/null; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$RES/$name"
      find "$RES/$name" -maxdepth 1 -type d -regex '.*-v3[1-9].*' -exec rm -rf {} +
      find "$RES/$name" -name '*.xml' -exec sed -i \
        -e 's|<attr name="android:lStar"/>|<attr name="android_lStar" format="float"/>|' \
        -e 's| android:lStar="[^"]*"||g' \
        -e 's|\(<attr name="android:[A-Za-z]*"\) format="[^"]*"|\1|g' \
        -e 's|<attr format="[^"]*" \(name="android:[A-Za-z]*"\)|<attr \1|g' \
        -e 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' \
        -e 's|"@id/|"@+id/|g' \
        -e 's|<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>|<item name="\1" type="dimen">\2</item>|g' {} +
      grep -o 'package="[^"]*"' "$manifest" | head -1 | sed 's/package="\(.*\)"/\1/' > "$RES/$name.pkg"
    fi
  done < <(find "$AAR" -name AndroidManifest.xml | sort)
  echo "$aars" > "$stamp"
fi

args=(-S "$BASE/src/main/res")
pkgs=()
for d in "$RES"/*/; do d=${d%/}; args+=(-S "$d"); pkgs+=("$(cat "$d.pkg")"); done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v "^$PKG\$" | paste -sd: -)
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
rm -rf "$RDIR"; mkdir -p "$RDIR"
aapt package -f -m --auto-add-overlay --no-crunch -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" "${args[@]}" "${assets[@]}" -J "$RDIR" --extra-packages "$extra" \
  -F "$TARGET/resources.ap_"

mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$TARGET/resources.ap_
android_custom_package=$PKG
PROPS
