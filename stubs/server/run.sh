#!/usr/bin/env bash
# Builds and starts (or stops) the local server replacement on 127.0.0.1 (HTTP 80, HTTPS 443).
# start: compiles Server.java/Endpoints.java against Gson, writes target/hosts (every *.example
# host in src/main/java and data/ -> 127.0.0.1), makes target/server.p12 and target/trust.jks
# (password changeit, self-signed cert with those names), starts the server, waits for it.
set -euo pipefail
cd "$(dirname "$0")"
HERE=$PWD; T=${SERVER_DIR:-$HERE/target}; IP=${SERVER_IP:-127.0.0.1}; ROOT=$(cd ../.. && pwd); PASS=changeit
GSON=$HOME/.m2/repository/com/google/code/gson/gson/2.8.5/gson-2.8.5.jar
PIDF=$T/server.pid; LOG=$T/server.log

stop() {
    if [ -f "$PIDF" ] && kill -0 "$(cat "$PIDF")" 2>/dev/null; then
        kill "$(cat "$PIDF")"
        for _ in $(seq 50); do kill -0 "$(cat "$PIDF")" 2>/dev/null || break; sleep 0.1; done
        echo "server stopped"
    fi
    rm -f "$PIDF"
}

start() {
    stop
    mkdir -p "$T/classes"
    [ -f "$GSON" ] || mvn -q dependency:get -Dartifact=com.google.code.gson:gson:2.8.5
    javac -nowarn -encoding UTF-8 -d "$T/classes" -cp "$GSON" Server.java Endpoints.java
    { echo localhost; grep -rhoE '[A-Za-z0-9][A-Za-z0-9.-]*\.example\b' "$ROOT/src/main/java" "$ROOT/stubs/java" data; } \
        | sort -u | sed "s/^/$IP /" > "$T/hosts.new"
    if ! cmp -s "$T/hosts.new" "$T/hosts" || [ ! -f "$T/trust.jks" ] || [ ! -f "$T/server.p12" ]; then
        rm -f "$T/server.p12" "$T/trust.jks" "$T/server.cer"
        SAN=$(awk '{printf "%sdns:%s", (NR>1?",":""), $2}' "$T/hosts.new")
        keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=localhost" \
            -ext "SAN=$SAN" -keystore "$T/server.p12" -storetype PKCS12 -storepass $PASS -keypass $PASS 2>/dev/null
        keytool -exportcert -rfc -alias server -keystore "$T/server.p12" -storepass $PASS -file "$T/server.cer" 2>/dev/null
        keytool -importcert -noprompt -alias server -file "$T/server.cer" -keystore "$T/trust.jks" -storetype JKS -storepass $PASS 2>/dev/null
    fi
    mv "$T/hosts.new" "$T/hosts"
    KEY=$(sed -n 's/.*toutiaokey *= *"\([^"]*\)".*/\1/p' "$ROOT"/src/main/java/com/alvovik/zhangshangxian/net/Constants.java 2>/dev/null | head -1 || true)
    TAB=$(sed -n 's/.*HOME_TAB *= *"\([^"]*\)".*/\1/p' "$ROOT"/src/main/java/com/alvovik/zhangshangxian/net/Constants.java 2>/dev/null | head -1 || true)
    nohup java -Dip="$IP" -Djava.awt.headless=true -Dfile.encoding=UTF-8 -Dtoutiaokey="$KEY" -Dhome_tab="$TAB" -cp "$T/classes:$GSON" \
        Server "$HERE/data" "$T/server.p12" $PASS "${HTTP_PORT:-80}" "${HTTPS_PORT:-443}" > "$LOG" 2>&1 &
    echo $! > "$PIDF"
    for _ in $(seq 100); do
        if grep -q "server up" "$LOG" 2>/dev/null; then echo "server running (pid $(cat "$PIDF")), log: $LOG"; return 0; fi
        kill -0 "$(cat "$PIDF")" 2>/dev/null || break
        sleep 0.2
    done
    echo "server failed to start, log: $LOG" >&2; cat "$LOG" >&2; rm -f "$PIDF"; return 1
}

case "${1:-}" in
    start) start ;;
    stop) stop ;;
    *) echo "usage: $0 start|stop" >&2; exit 2 ;;
esac
