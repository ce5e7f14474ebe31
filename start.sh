#!/bin/bash
# Starts the shop: MariaDB (installed and loaded when needed), an SMTP server for its e-mails, then Jetty on http://localhost:8080/
set -e
cd "$(dirname "$0")"
scripts/db.sh
scripts/smtp.sh
export MAVEN_OPTS="$MAVEN_OPTS -Duser.timezone=America/Sao_Paulo --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED --add-opens java.base/java.lang.reflect=ALL-UNNAMED --add-opens java.base/java.text=ALL-UNNAMED --add-opens java.base/java.io=ALL-UNNAMED --add-opens java.desktop/java.awt.font=ALL-UNNAMED"
exec mvn -B -q -DskipTests package jetty:run-war
