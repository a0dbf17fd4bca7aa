#!/bin/bash
# Measures what still keeps files out of the build (run after one `mvn -o -q compile`; output under target/census):
#   build/census.sh java ROOT.java...  javac of the roots and, through -sourcepath, every Java file they reach;
#                                      lists the missing classes by how many files they block.
#   build/census.sh full               compiles a copy of the project with only build/leftout.txt left out and
#                                      lists the Kotlin files with errors, or (Kotlin being clean) the Java ones.
set -u
cd "$(dirname "$0")/.."
out=target/census; mkdir -p $out
case "$1" in
java)
  shift
  mvn -B -q -o dependency:build-classpath -Dmdep.outputFile=$out/cp.txt >/dev/null
  javac -nowarn -Xmaxerrs 1000000 -proc:none -implicit:none -d $out/classes \
    -sourcepath src/main/java:stubs:target/generated-sources/r -cp "$(cat $out/cp.txt):target/classes" "$@" > $out/java.log 2>&1
  echo "files with errors: $(grep -oE '^[^ :]+\.java' $out/java.log | sort -u | wc -l)"
  grep -A3 "error: cannot find symbol" $out/java.log | grep -oE "symbol: +class \w+" | awk '{print $3}' | sort | uniq -c | sort -rn | head -40
  ;;
full)
  d=$out/all; rm -rf $d; mkdir -p $d
  tar --exclude=./target --exclude=./.git -cf - . | (cd $d && tar -xf -)
  grep -v '^#' build/leftout.txt > $d/build/excluded.txt
  (cd $d && mvn -B -q -o compile > ../kotlin.log 2>&1)
  grep "ERROR.*\.kt: (" $out/kotlin.log | sed -E 's|.*/target/src-main/||' | awk -F: '{print $1}' | sort | uniq -c | sort -rn > $out/kotlin-files.txt
  grep -E "ERROR.*\.java:\[" $out/kotlin.log | sed -E 's|.*/target/src-main/||' | awk -F: '{print $1}' | sort | uniq -c | sort -rn > $out/java-files.txt
  echo "Kotlin files with errors: $(wc -l < $out/kotlin-files.txt)"; head -40 $out/kotlin-files.txt
  echo "Java files with errors: $(wc -l < $out/java-files.txt)"; head -40 $out/java-files.txt
  ;;
esac
