#!/bin/sh
# Compiles src/main/res with aapt2 into target/res.apk under the ids of R.java; $1 is android-all's jar.
# Then takes the classes of androidx.test:monitor ($2, an AAR) out for the tests' class path.
set -e
mkdir -p target && cd target
awk '/static final class/ { t = $5 }
  /static int [a-z]/ && t != "styleable" { n = $4; if (t == "style") gsub("_", ".", n); printf "com.g.gysdk:%s/%s = 0x%08x\n", t, n, $6 }' \
  ../src/main/java/com/g/gysdk/R.java > ids.txt
aapt2 compile --dir ../src/main/res -o res.zip
aapt2 link -I "$1" --manifest ../src/main/AndroidManifest.xml --stable-ids ids.txt -o res.apk res.zip
jar xf "$2" classes.jar
