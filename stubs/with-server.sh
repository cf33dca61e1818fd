#!/usr/bin/env bash
# with-server.sh: runs a command while the replacement server (stubs/server/ReplacementServer.java) answers
# on 127.0.0.1:80 and :443, then stops the server whatever the outcome; exits with the command's status.
# Usage, from the repo root: bash stubs/with-server.sh <command...>   e.g. bash stubs/with-server.sh mvn -B test
# Makes in target/stubs: the Gson jar, server.p12 (key for graph.facebook.com and services.example), truststore.jks
# (its certificate, for the app's JVM), state/ (the server's changing data) and server.log.
cd "$(dirname "$0")/.." || exit 1
out=target/stubs
gson=$out/gson-2.10.1.jar
mkdir -p "$out"
setup() { "$@" >> "$out/setup.log" 2>&1 || { cat "$out/setup.log" >&2; exit 1; }; }
[ -f "$gson" ] || setup mvn -B -q dependency:copy -Dartifact=com.google.code.gson:gson:2.10.1 -DoutputDirectory="$out"
if ! keytool -list -v -keystore "$out/server.p12" -storepass changeit 2>/dev/null | grep -q services.example; then
    rm -f "$out/server.p12" "$out/truststore.jks"
    setup keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=graph.facebook.com \
        -ext SAN=dns:graph.facebook.com,dns:services.example -storetype PKCS12 -keystore "$out/server.p12" -storepass changeit
fi
if [ ! -f "$out/truststore.jks" ]; then
    setup keytool -exportcert -rfc -alias server -keystore "$out/server.p12" -storepass changeit -file "$out/server.crt"
    setup keytool -importcert -noprompt -alias server -file "$out/server.crt" -keystore "$out/truststore.jks" \
        -storetype JKS -storepass changeit
fi
java -cp "$gson" stubs/server/ReplacementServer.java stubs/data "$out/state" "$out/server.p12" > "$out/server.log" 2>&1 &
server=$!
trap 'kill "$server" 2>/dev/null; wait "$server" 2>/dev/null' EXIT
for _ in $(seq 120); do
    if ! kill -0 "$server" 2>/dev/null; then
        echo "with-server.sh: the replacement server stopped; see $out/server.log" >&2
        exit 1
    fi
    grep -q ready "$out/server.log" && (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null && break
    sleep 0.5
done
if ! (exec 3<>/dev/tcp/127.0.0.1/80) 2>/dev/null; then
    echo "with-server.sh: nothing answers on 127.0.0.1:80 after 60 s; see $out/server.log" >&2
    exit 1
fi
"$@"
