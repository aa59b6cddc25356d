#!/usr/bin/env bash
# Makes the TLS key of the backend stand-in (stubs/backend) for localhost, and a trust store
# holding its certificate for the test JVM (javax.net.ssl.trustStore). Usage: keystore.sh <target dir>
set -euo pipefail
target=$1
[ -f "$target/trust.p12" ] && exit 0
mkdir -p "$target"
rm -f "$target/backend.p12" "$target/backend.cer"
keytool -genkeypair -alias localhost -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost \
  -ext SAN=dns:localhost,ip:127.0.0.1 -keystore "$target/backend.p12" -storetype PKCS12 \
  -storepass changeit -keypass changeit >/dev/null 2>&1
keytool -exportcert -alias localhost -keystore "$target/backend.p12" -storepass changeit \
  -file "$target/backend.cer" >/dev/null 2>&1
keytool -importcert -noprompt -alias localhost -file "$target/backend.cer" -keystore "$target/trust.p12" \
  -storetype PKCS12 -storepass changeit >/dev/null 2>&1
