#!/usr/bin/env bash
# android-res.sh <basedir> <build dir>
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin copied every AAR
# (copy-dependencies) into <build dir>/aars/<groupId>.<artifactId>-<version>.aar; each is unzipped next to it.
#  1. classes.jar (+ libs/*.jar) of every AAR  -> <build dir>/classes  (so javac, kotlinc and surefire see them)
#  2. aapt (Debian aapt 10 + framework-res.apk): app res + all AAR res -> resources.ap_ and R.java for the app
#     package and every AAR package (--extra-packages); R.java compiled straight into <build dir>/classes
#  3. <build dir>/test-classes/com/android/tools/test_config.properties for Robolectric (binary resources)
#  0. first: <build dir>/main-src, the sources that are built = src/main/java less the files on pending.txt,
#     plus the stand-ins in stubs/android (links, rebuilt on every run)
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}
MANIFEST=${ANDROID_MANIFEST:-$BASE/src/main/AndroidManifest.xml}
RES=${ANDROID_RES:-$BASE/src/main/res}
ASSETS=${ANDROID_ASSETS:-$BASE/src/main/assets}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AARS=$OUT/aars CLASSES=$OUT/classes GEN=$OUT/generated-sources/r MERGED_ASSETS=$OUT/merged-assets

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
manifest_pkg() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -n1; }

SRC=$OUT/main-src
rm -rf "$SRC"; mkdir -p "$SRC"
for root in "$BASE/src/main/java" "$BASE/stubs/android"; do
  [ -d "$root" ] || continue
  (cd "$root" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##') | sort > "$OUT/all-src.txt"
  if [ "$root" = "$BASE/src/main/java" ] && [ -f "$BASE/pending.txt" ]; then
    { grep -v '^#' "$BASE/pending.txt" || true; } | sed '/^$/d' | sort | comm -23 "$OUT/all-src.txt" - > "$OUT/built-src.txt"
  else
    cp "$OUT/all-src.txt" "$OUT/built-src.txt"
  fi
  while read -r f; do mkdir -p "$SRC/$(dirname "$f")"; ln -s "$root/$f" "$SRC/$f"; done < "$OUT/built-src.txt"
done

rm -rf "$GEN" "$MERGED_ASSETS"
mkdir -p "$CLASSES" "$GEN" "$MERGED_ASSETS" "$OUT/test-classes/com/android/tools"
[ -d "$ASSETS" ] && cp -r "$ASSETS/." "$MERGED_ASSETS/"

res_args=() pkgs=()
for aar in "$AARS"/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$aar" -d "$d"
    # AAR res was merged by AGP/aapt2; make it digestible for aapt 1 + API 29 framework-res.apk:
    #  - drop dirs qualified for API 30+ (values-v31 uses @android:color/system_* etc.)
    #  - <id name="x"/> -> <item type="id" name="x"/>
    #  - no format= on (re)declared android: attrs
    #  - android:lStar (API 31, core >= 1.7) -> local attr android_lStar: same R field name
    #    (R.styleable.ColorStateListItem_android_lStar), value simply never set
    #  - <dimen>30%</dimen> -> <item type="dimen" format="fraction">
    #  - forward references @id/x in layouts etc. -> @+id/x
    if [ -d "$d/res" ]; then
      find "$d/res" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?' -exec rm -rf {} +
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<attr name="android:lStar"[^>]*/>#<attr name="android_lStar" format="float"/>#g' \
        -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$CLASSES"
  done
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$MERGED_ASSETS/"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  # library code references <lib package>.R whenever the AAR has resources (own or transitive: R.txt)
  if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
    p=$(manifest_pkg "$d/AndroidManifest.xml"); [ -n "$p" ] && pkgs+=("$p")
  fi
done

app_pkg=$(manifest_pkg "$MANIFEST")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | { grep -vx "$app_pkg" || true; } | paste -sd: -)

aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -S "$RES" "${res_args[@]}" -A "$MERGED_ASSETS" \
  -I "$FRAMEWORK" -J "$GEN" ${extra:+--extra-packages "$extra"} \
  -F "$OUT/resources.ap_"

javac -nowarn -encoding UTF-8 -d "$CLASSES" $(find "$GEN" -name R.java)

cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$OUT/resources.ap_
android_merged_assets=$MERGED_ASSETS
android_custom_package=$app_pkg
EOF
echo "android-res.sh: $(( ${#res_args[@]} / 2 )) AAR res dirs, R for $app_pkg${extra:+:$extra}"
