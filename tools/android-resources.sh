#!/usr/bin/env bash
# Android resources and AAR classes for a Maven-only build (no Gradle, no Android SDK).
#
#  1. unpacks every AAR that Maven resolved (lists written by maven-dependency-plugin:build-classpath
#     into target/aar-main.txt and target/aar-test.txt, in Maven's resolution order);
#  2. copies each AAR's classes.jar (and libs/*.jar) into target/classes (main AARs) or
#     target/test-classes (test-only AARs), so javac, kotlinc and surefire all see them;
#  3. links src/main/res plus every AAR's res/ with aapt (v1, Debian package "aapt") against Debian's
#     API-29 framework-res.apk, writing
#       target/generated-sources/aapt/**/R.java  - R of the app package (aapt -J) and of every library
#                                                  package that has resources (from the AAR's R.txt)
#       target/resources.ap_                    - compiled manifest + resources.arsc + res/, the
#                                                  APK that Robolectric's binary resource mode loads
#       target/R.txt                            - text symbols, for reference
#
# usage: android-resources.sh <basedir> <build-dir>
set -euo pipefail

BASEDIR=${1:?usage: android-resources.sh <basedir> <build-dir>}
TARGET=${2:?usage: android-resources.sh <basedir> <build-dir>}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
GEN=$TARGET/generated-sources/aapt
AARS=$TARGET/aars
log() { echo "[android-resources] $*" >&2; }

# --- 0. tools: Debian's aapt 1:10.0.0 and the API-29 framework-res.apk -------------------------------
if ! command -v "$AAPT" >/dev/null 2>&1 || [ ! -f "$FRAMEWORK" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null 2>&1; then
    log "installing aapt and android-framework-res with apt-get"
    export DEBIAN_FRONTEND=noninteractive
    apt-get install -y -q aapt android-framework-res >&2 \
      || { apt-get update -q >&2 && apt-get install -y -q aapt android-framework-res >&2; }
  fi
fi
command -v "$AAPT" >/dev/null 2>&1 || { log "aapt not found: apt-get install aapt android-framework-res"; exit 1; }
[ -f "$FRAMEWORK" ] || { log "$FRAMEWORK not found: apt-get install android-framework-res"; exit 1; }

# --- up to date? (same AAR lists, manifest, res files, script and options as last time) ----------
STAMP=$TARGET/android-resources.stamp
inputs_hash() {
  {
    cat "$TARGET/aar-main.txt" "$TARGET/aar-test.txt" 2>/dev/null
    echo "max-api=${ANDROID_RES_MAX_API:-}"
    sha1sum "$0" "$MANIFEST"
    { find "$RES" "$ASSETS" -type f -printf '%p %s %T@\n' 2>/dev/null || true; } | sort
  } | sha1sum | cut -d' ' -f1
}
HASH=$(inputs_hash)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$HASH" ] && [ -f "$TARGET/resources.ap_" ] && [ -d "$GEN" ]; then
  log "up to date"
  exit 0
fi
rm -f "$STAMP"

extract() { # extract <zip> <dest>
  mkdir -p "$2"
  if command -v unzip >/dev/null 2>&1; then unzip -q -o "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

# AARs are built with aapt2, whose syntax aapt v1 partly rejects; rewrite the forms met so far into
# their aapt v1 equivalents (same meaning):
#   <id name="x"/>                                  -> <item type="id" name="x"/>
#   <attr format="dimension" name="android:foo"/>   -> <attr name="android:foo"/>  (inside declare-styleable)
#   <dimen name="x">30%</dimen>                     -> <item name="x" type="dimen" format="fraction">30%</item>
# and, in layouts/menus/xml, a reference to an id that is declared further down the file
# (aapt2 resolves it, aapt v1 does not):                attr="@id/x" -> attr="@+id/x"
sanitize_res() {
  find "$1" -path '*/values*/*.xml' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<dimen name="([^"]*)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
  find "$1" -name '*.xml' -not -path '*/values*' -type f -print0 | xargs -0 -r sed -i -E \
    -e 's#="@id/#="@+id/#g'
}

# Optional (ANDROID_RES_MAX_API=29): resources qualified -v30 and up may name framework resources
# that API 29's framework-res.apk lacks (material 1.6.0's values-v31 names @android:color/system_*).
# Dropping them makes such an AAR link; those resources are then absent, also when Robolectric runs
# at sdk 35, and so are R fields that only they declared.
drop_newer_than() { # drop_newer_than <max-api> <aar-dir>
  [ -n "$1" ] || return 0
  local q v
  for q in "$2"/res/*-v[0-9]*; do
    [ -d "$q" ] || continue
    v=${q##*-v}; v=${v%%[!0-9]*}
    if [ "$v" -gt "$1" ]; then log "dropping $(basename "$2")/res/$(basename "$q") (API $v > $1)"; rm -rf "$q"; fi
  done
}

rm -rf "$GEN" "$AARS"
mkdir -p "$GEN" "$AARS" "$TARGET/classes" "$TARGET/test-classes"

RES_ARGS=()            # -S <aar>/res for each AAR that has resources
declare -A PKG_RTXT=() # library package -> its R.txt file(s)
n=0
unpack_list() { # unpack_list <aar-list-file> <classes-dest> <scope>
  local list=$1 dest=$2 scope=$3 aar d pkg j
  [ -s "$list" ] || return 0
  local files; IFS=: read -r -a files < "$list" || true   # no trailing newline: read returns 1
  for aar in "${files[@]}"; do
    [ -n "$aar" ] || continue
    n=$((n + 1))
    d=$AARS/$(printf '%03d' "$n")-$(basename "$aar" .aar)
    extract "$aar" "$d"
    [ -f "$d/classes.jar" ] && extract "$d/classes.jar" "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && extract "$j" "$dest"; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      if [ "$scope" = test ]; then log "warning: test-scope $(basename "$aar") has resources; not linked"; continue; fi
      sanitize_res "$d/res"
      drop_newer_than "${ANDROID_RES_MAX_API:-}" "$d"
      RES_ARGS+=(-S "$d/res")
    fi
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    if [ "$scope" = main ] && [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then PKG_RTXT[$pkg]="${PKG_RTXT[$pkg]:-} $d/R.txt"; fi
  done
}
unpack_list "$TARGET/aar-main.txt" "$TARGET/classes" main
unpack_list "$TARGET/aar-test.txt" "$TARGET/test-classes" test
rm -f "$TARGET/classes/META-INF/MANIFEST.MF" "$TARGET/test-classes/META-INF/MANIFEST.MF"

APP_PKG=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n 1)

ASSET_ARGS=()
[ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")

log "aapt: linking src/main/res + $(( ${#RES_ARGS[@]} / 2 )) AAR res dirs against $(basename "$FRAMEWORK")"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  -S "$RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  --output-text-symbols "$TARGET" \
  -F "$TARGET/resources.ap_"

# R classes of the libraries: each AAR's R.txt names the symbols its code uses; take their values
# from the app's R.txt (the ids that are really in resources.ap_). This is what
# "aapt --extra-packages" does too, but that copies the WHOLE R into every package
# (35 x 2.3 MB of Java here), which made javac 3x slower.
gen_lib_r() { # gen_lib_r <package> <R.txt>...
  local pkg=$1; shift
  local out=$GEN/$(echo "$pkg" | tr . /)/R.java
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" -v missingfile="$TARGET/r-missing.txt" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; kind[k] = $1; next }
    {
      k = $2 " " $3
      if (k in seen) next
      seen[k] = 1
      if (!(k in val)) { missing++; next }
      t = $2
      if (!(t in cnt)) { order[++ntypes] = t; cnt[t] = 0 }
      line[t, ++cnt[t]] = "    public static final " kind[k] " " $3 " = " val[k] ";"
    }
    END {
      print "/* generated by tools/android-resources.sh from the library R.txt and the app R.txt */"
      print "package " pkg ";"
      print ""
      print "public final class R {"
      for (i = 1; i <= ntypes; i++) {
        t = order[i]
        print "  public static final class " t " {"
        for (j = 1; j <= cnt[t]; j++) print line[t, j]
        print "  }"
      }
      print "}"
      if (missing > 0) printf("%s:%d ", pkg, missing) >> missingfile
    }' "$TARGET/R.txt" "$@" > "$out"
}
npk=0
rm -f "$TARGET/r-missing.txt"
for pkg in $(printf '%s\n' "${!PKG_RTXT[@]}" | sort); do
  [ "$pkg" = "$APP_PKG" ] && continue
  # shellcheck disable=SC2086
  gen_lib_r "$pkg" ${PKG_RTXT[$pkg]}
  npk=$((npk + 1))
done
log "R.java for $APP_PKG (aapt) and $npk library packages (from their R.txt)"
# symbols that a library's R.txt inherited from the dependency versions it was built against, and
# that the versions resolved here no longer define; a library's own code does not use them
[ -s "$TARGET/r-missing.txt" ] && log "left out of library R classes (not in the linked resources): $(cat "$TARGET/r-missing.txt")"
true
echo "$HASH" > "$STAMP"
