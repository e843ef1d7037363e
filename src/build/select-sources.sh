#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources: copies src/main/java to $2/java and stubs/ to
# $2/stubs, less the files that build/left-out.txt ($3) lists (one path a line, relative to the
# project; # starts a comment).
set -euo pipefail
BASE=$1 OUT=$2 LIST=${3:-$1/build/left-out.txt}
rm -rf "$OUT"; mkdir -p "$OUT/java" "$OUT/stubs"
cp -a "$BASE/src/main/java/." "$OUT/java/"
[ -d "$BASE/stubs" ] && cp -a "$BASE/stubs/." "$OUT/stubs/"
n=0
if [ -f "$LIST" ]; then
  while IFS= read -r f; do
    f=${f%%#*}; f=${f%"${f##*[![:space:]]}"}
    [ -n "$f" ] || continue
    case $f in
      src/main/java/*) rm -f "$OUT/java/${f#src/main/java/}" ;;
      stubs/*) rm -f "$OUT/stubs/${f#stubs/}" ;;
    esac
    n=$((n + 1))
  done < "$LIST"
fi
echo "select-sources.sh: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) sources compiled, $n left out"
