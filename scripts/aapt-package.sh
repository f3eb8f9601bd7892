#!/usr/bin/env bash
# usage: aapt-package.sh MODULE_DIR BUILD_DIR
# Builds BUILD_DIR/resources.ap_ (app + library resources, for Robolectric) and the R.java of
# every library that has resources (same ids), into BUILD_DIR/generated-sources/aapt.
# Needs Debian's aapt and android-framework-res (framework-res.apk of API 29).
set -euo pipefail
mod=$1; out=$2
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MAXV=29   # framework-res API level: drop resource folders for newer API levels
work="$out/aapt-work"; gen="$out/generated-sources/aapt"
rm -rf "$work" "$gen"; mkdir -p "$work" "$gen"
# android: attributes that the API-29 framework-res knows
fwattrs="$work/framework-attrs.txt"
aapt dump resources "$FW" 2>/dev/null | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > "$fwattrs"
pkgs=(); sargs=()
for f in "$out"/aars/*.aar; do
  n=$(basename "$f" .aar); d="$work/$n"; mkdir -p "$d"
  unzip -q -o "$f" -d "$d" 'AndroidManifest.xml' 'R.txt' 'res/*' 2>/dev/null || true
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(tr '\n' ' ' < "$d/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
  # a library needs an R class when its R.txt lists resources
  if [ -s "$d/R.txt" ] && [ -n "$pkg" ]; then pkgs+=("$pkg"); fi
  if [ -d "$d/res" ]; then
    # drop qualifier folders for API levels above the framework-res we compile against
    for q in "$d"/res/*-v*; do
      [ -d "$q" ] || continue
      v=$(basename "$q" | sed -n 's/.*-v\([0-9]\+\)$/\1/p')
      if [ -n "$v" ] && [ "$v" -gt "$MAXV" ]; then rm -rf "$q"; fi
    done
    # aapt 1 predates the <id name="x"/> shorthand of aapt 2
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[[:space:]]*></id>#<item type="id" name="\1"/>#g' {} +
    # aapt 1 allows a fraction dimen only as <item type="dimen"> ("Fraction types not allowed",
    # material 1.12.0 <dimen name="m3_fab_corner_size">30%</dimen>)
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' {} +
    # aapt 1 takes a format on an android: attribute in a <declare-styleable> for a second definition
    # ("Attribute "android:alpha" has already been defined", constraintlayout 2.0.1): aapt 2 ignores it
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g; s#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    # Jetifier's resource half (see jetify-classes.py): support-library view classes named in layouts
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#android\.support\.v7\.widget\.Toolbar#androidx.appcompat.widget.Toolbar#g' {} +
    # aapt 2 resolves @id/x that is declared (@+id/x) further down the file; aapt 1 does not
    # (material 1.12.0 material_clock_period_toggle.xml): declare at every use in non-values XML
    find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
    # drop references to android: attributes newer than framework-res (e.g. android:lStar, API 31)
    for vf in $(find "$d/res" -path '*/values*/*.xml'); do
      # (one grep -vxFf per file instead of one grep per attribute name)
      for a in $(grep -oE 'name="android:[A-Za-z0-9_]+"' "$vf" | sed -E 's/name="android:([^"]+)"/\1/' | sort -u | grep -vxFf "$fwattrs"); do
        sed -i -E "/<attr name=\"android:$a\"[[:space:]]*\/>/d; /<item name=\"android:$a\">[^<]*<\/item>/d" "$vf"
        echo "aapt-package: dropped android:$a from $n/${vf#$d/}" >&2
      done
    done
    sargs+=(-S "$d/res")
  fi
done
# stand-ins of unserved libraries (README, "Stand-ins"): stubs/<lib>/ holds the library's manifest and res/;
# they come first, since aapt 1 takes the first -S that has a resource (they override the real libraries')
for m in "$mod"/stubs/*/AndroidManifest.xml; do
  [ -d "$(dirname "$m")/res" ] || continue
  pkgs+=("$(tr '\n' ' ' < "$m" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')")
  sargs=(-S "$(dirname "$m")/res" "${sargs[@]}")
done
# aapt 2's <macro> resources (Material >= 1.7): inline their references, drop the definitions
python3 "$(dirname "$0")/aapt-inline-macros.py" "$work"
# unique, ':'-joined package list (the app's own package is generated anyway)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
# the app's own res/ and assets/, where they exist
own=()
[ -d "$mod/src/main/res" ] && own+=(-S "$mod/src/main/res")
[ -d "$mod/src/main/assets" ] && own+=(-A "$mod/src/main/assets")
set -x
aapt package -f -m --auto-add-overlay --non-constant-id \
  -M "$mod/src/main/AndroidManifest.xml" \
  "${own[@]}" "${sargs[@]}" \
  -I "$FW" \
  -F "$out/resources.ap_" -J "$gen" \
  --extra-packages "$extra"
set +x
# put back the android: attributes dropped above into the styleables of the generated R classes
python3 "$(dirname "$0")/aapt-restore-android-attrs.py" "$gen" "$work"
# the app's R is committed with fixed ids; keep aapt's copy aside for comparison only
appPkg=$(tr '\n' ' ' < "$mod/src/main/AndroidManifest.xml" | sed -n 's/.*<manifest[^>]*package="\([^"]*\)".*/\1/p')
appDir="$gen/${appPkg//.//}"
if [ -f "$appDir/R.java" ]; then mkdir -p "$out/aapt-app-R"; mv "$appDir/R.java" "$out/aapt-app-R/R.java"; fi
echo "aapt: $(echo "$extra" | tr ':' '\n' | wc -l) library R classes"
