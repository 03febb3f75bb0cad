#!/bin/bash
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin has
# copied every AAR dependency into target/aar-files/ (main) and target/aar-files-test/
# (test-only AARs such as androidx.test:monitor).
#  0. unzips each AAR into target/aars/<artifactId>-<version>/ (resp. target/aars-test/);
#  1. copies each AAR's classes.jar (+ libs/*.jar) contents into target/classes
#     (resp. target/test-classes) so javac, kotlinc and surefire see them;
#  2. runs Debian's aapt once over app res + every AAR's res, writing
#     - R.java for the app package and every AAR package (--extra-packages)
#       into target/generated-sources/r, and
#     - the resource APK target/resources.ap_ that Robolectric loads.
set -euo pipefail
BASE=${1:?basedir}
T=${2:?builddir}
APP_MANIFEST=${3:-$BASE/src/main/AndroidManifest.xml}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unpack_aars() { # $1 = dir of *.aar files (from dependency:copy-dependencies), $2 = target dir
  rm -rf "$2"; mkdir -p "$2"
  [ -d "$1" ] || return 0
  for f in "$1"/*.aar; do
    [ -f "$f" ] || continue
    n=$(basename "$f" .aar)
    unzip -qo "$f" -d "$2/$n"
  done
}
unpack_aars "$T/aar-files" "$T/aars"
unpack_aars "$T/aar-files-test" "$T/aars-test"

# aapt v1 (Debian's) is stricter than aapt2 about AAR values: a declare-styleable that
# re-declares a framework attr with a format (<attr format="float" name="android:alpha"/>,
# constraintlayout 2.x) is an error for it. aapt2 ignores that format anyway, so drop it.
for v in "$T"/aars/*/res/values*/*.xml; do
  [ -f "$v" ] || continue
  sed -i -E 's/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="\1"/g; s/<attr name="(android:[^"]*)" format="[^"]*"/<attr name="\1"/g' "$v"
done

explode() { # $1 = aars dir, $2 = classes dir
  mkdir -p "$2"
  [ -d "$1" ] || return 0
  for d in "$1"/*/; do
    for j in "$d"classes.jar "$d"libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 2>/dev/null || true
    done
  done
  return 0
}
explode "$T/aars" "$T/classes"
explode "$T/aars-test" "$T/test-classes"

res_args=()
[ -d "$BASE/src/main/res" ] && res_args+=(-S "$BASE/src/main/res")
asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args+=(-A "$BASE/src/main/assets")
pkgs=()
for d in "$T"/aars/*/; do
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    res_args+=(-S "${d%/}/res")
  fi
  # the AAR's own package needs an R class if its code can reference one
  if [ -s "$d/R.txt" ] || { [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; }; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  # aapt v1 takes only one -A; AAR assets are rare, so we warn instead of merging
  if [ -d "$d/assets" ]; then echo "note: AAR assets in $d are not packaged" >&2; fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$APP_MANIFEST" \
  -I "$FRAMEWORK" \
  "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
echo "aapt: R for $(find "$T/generated-sources/r" -name R.java | wc -l) packages, $(( ${#res_args[@]} / 2 )) res dirs"
