#!/bin/bash
# Starts an SMTP server on this machine (Debian's python3-aiosmtpd, installed when missing) at the host and port
# of the active parametros_email row of the database given (default vendaweb), when nothing listens there yet.
# It prints each mail it receives to /tmp/vendaweb-smtp.log.
cd "$(dirname "$0")/.."
read -r host port <<< "$(mariadb -N -e "select smtp_host, smtp_port from parametros_email where ativo = 1 limit 1" "${1:-vendaweb}")"
host=${host:-localhost}; port=${port:-25}
(exec 3<> "/dev/tcp/$host/$port") 2>/dev/null && exit 0
if ! /usr/bin/python3 -c "import aiosmtpd" 2>/dev/null; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq python3-aiosmtpd >/dev/null
fi
nohup /usr/bin/python3 -u -m aiosmtpd -n -l "$host:$port" >> /tmp/vendaweb-smtp.log 2>&1 &
for i in $(seq 20); do (exec 3<> "/dev/tcp/$host/$port") 2>/dev/null && exit 0; sleep 0.5; done
echo "no SMTP server at $host:$port (see /tmp/vendaweb-smtp.log)" >&2
