#!/usr/bin/env bash
# Starts the app in Robolectric with the stand-ins (stubs/host/java/standin/Phone.java); the user's
# actions come from standard input. Settings go before as -Dname=value (see Phone.java).
#   bash stubs/start.sh [-Dkodi.password=secret ...]
#   bash stubs/start.sh kodi PORT [USER PASSWORD]   (the Kodi stand-in alone, for kodi.port)
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt </dev/null >&2
cp="target/test-classes:target/classes:$(cat target/classpath.txt)"
if [ "${1:-}" = kodi ]; then
  shift
  exec java -cp "$cp" standin.KodiServer "$@"
fi
exec java -Drobolectric.usePreinstrumentedJars=false "$@" -cp "$cp" org.junit.runner.JUnitCore standin.Phone
