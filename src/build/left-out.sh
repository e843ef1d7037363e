#!/usr/bin/env bash
# Fills build/left-out.txt: compiles, adds each source that the compilers report an error in, and
# repeats until the build is green. Run from the project; extra arguments go to mvn (e.g. -o).
set -uo pipefail
LOG=${LOG:-/tmp/left-out-build.log}
while :; do
  mvn -B compile "$@" > "$LOG" 2>&1 && { echo "green"; break; }
  new=$(grep -E '^(\[ERROR\]|e:) ' "$LOG" | grep -oE 'app-src/(java|stubs)/[^:]+\.(kt|java)' | sed 's#^app-src/java/#src/main/java/#; s#^app-src/stubs/#stubs/#' | sort -u)
  [ -n "$new" ] || { echo "errors outside the sources: see $LOG"; exit 1; }
  echo "$new" >> build/left-out.txt
  sort -u -o build/left-out.txt build/left-out.txt
  echo "$(echo "$new" | wc -l) more left out, $(wc -l < build/left-out.txt) in all"
done
