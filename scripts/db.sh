#!/bin/bash
# Installs MariaDB if it is missing, starts it if it is not running, and makes the database
# `vendaweb` (user vendaweb/vendaweb on localhost) from the SQL files in src/main/resources/sql.
# With --reset the database is dropped and made anew; without it, an existing database is kept.
set -e
cd "$(dirname "$0")/.."
if ! command -v mysqld >/dev/null; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
if ! mariadb-admin ping >/dev/null 2>&1; then
	service mariadb start >/dev/null || (mysqld_safe >/dev/null 2>&1 &)
	for i in $(seq 60); do mariadb-admin ping >/dev/null 2>&1 && break; sleep 1; done
fi
if [ "$1" = "--reset" ]; then
	mariadb -e "DROP DATABASE IF EXISTS vendaweb"
fi
if ! mariadb -e "USE vendaweb" 2>/dev/null; then
	mariadb -e "CREATE DATABASE vendaweb CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
		CREATE USER IF NOT EXISTS 'vendaweb'@'localhost' IDENTIFIED BY 'vendaweb';
		CREATE USER IF NOT EXISTS 'vendaweb'@'127.0.0.1' IDENTIFIED BY 'vendaweb';
		GRANT ALL ON vendaweb.* TO 'vendaweb'@'localhost';
		GRANT ALL ON vendaweb.* TO 'vendaweb'@'127.0.0.1';"
	for f in src/main/resources/sql/*.sql; do
		mariadb vendaweb < "$f"
	done
fi
# The AS/400 libraries of the AS/400 stand-in (stubs/.../com/ibm/as400/access/AS400JDBCDriver): each
# scripts/as400/<LIBRARY>.sql is the database as400_<library>, which the shop's user reads.
for f in scripts/as400/*.sql; do
	b=as400_$(basename "$f" .sql | tr A-Z a-z)
	if [ "$1" = "--reset" ]; then
		mariadb -e "DROP DATABASE IF EXISTS $b"
	fi
	if ! mariadb -e "USE $b" 2>/dev/null; then
		mariadb -e "CREATE DATABASE $b CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
			GRANT SELECT ON $b.* TO 'vendaweb'@'localhost';
			GRANT SELECT ON $b.* TO 'vendaweb'@'127.0.0.1';"
		mariadb $b < "$f"
	fi
done
