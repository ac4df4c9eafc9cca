#!/bin/bash
# Installs (when missing) and starts MariaDB (localhost:3306) and PostgreSQL 15 with PostGIS
# (localhost:5432) on this machine, creates the users the code logs in as and loads the mysql-*.sql
# and pg-*.sql schemas of src/main/resources/sql (the sqlite-*.sql ones are for the SQLite files the
# code opens). Safe to run again: what is already there is kept.
#   MariaDB:    experience/experience (all privileges), data (the Data database's servants)
#   PostgreSQL: experience/experience (superuser), database "experience" with PostGIS
set -euo pipefail
cd "$(dirname "$0")/.."
SQL=src/main/resources/sql

need=()
command -v mariadbd >/dev/null || need+=(mariadb-server)
[ -x /usr/lib/postgresql/15/bin/postgres ] || need+=(postgresql)
[ -f /usr/share/postgresql/15/extension/postgis.control ] || need+=(postgresql-15-postgis-3)
if [ ${#need[@]} -gt 0 ]; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${need[@]}" >/dev/null
fi

# --- MariaDB
if ! mysqladmin --protocol=socket ping >/dev/null 2>&1; then
	service mariadb start >/dev/null || { mkdir -p /run/mysqld; chown mysql:mysql /run/mysqld; (mysqld_safe >/dev/null 2>&1 &); }
fi
for i in $(seq 60); do mysqladmin --protocol=socket ping >/dev/null 2>&1 && break; sleep 1; done
mysqladmin --protocol=socket ping >/dev/null

# The two data servers log in as "data" with two different passwords ("<password>" in
# CMeteoModelDataServer, "DB_PASSWORD" in CSensorDataDataServer): the account accepts either.
mysql --protocol=socket -u root <<'EOF'
CREATE USER IF NOT EXISTS 'experience'@'localhost' IDENTIFIED BY 'experience';
CREATE USER IF NOT EXISTS 'experience'@'127.0.0.1' IDENTIFIED BY 'experience';
GRANT ALL PRIVILEGES ON *.* TO 'experience'@'localhost' WITH GRANT OPTION;
GRANT ALL PRIVILEGES ON *.* TO 'experience'@'127.0.0.1' WITH GRANT OPTION;
EOF
for h in localhost 127.0.0.1; do
	mysql --protocol=socket -u root -e "CREATE USER IF NOT EXISTS 'data'@'$h' IDENTIFIED VIA mysql_native_password USING PASSWORD('<password>') OR mysql_native_password USING PASSWORD('DB_PASSWORD'); GRANT ALL PRIVILEGES ON \`Data\`.* TO 'data'@'$h';"
done
for f in mysql-Data.sql mysql-acrofourdata.sql mysql-XQuality.sql; do
	mysql --protocol=socket -u root < "$SQL/$f"
done

# --- PostgreSQL + PostGIS
[ -d /etc/postgresql/15/main ] || pg_createcluster 15 main >/dev/null
pg_ctlcluster 15 main status >/dev/null 2>&1 || pg_ctlcluster 15 main start
for i in $(seq 60); do pg_isready -q -h localhost -p 5432 && break; sleep 1; done
pg_isready -q -h localhost -p 5432
psql_pg() { PGOPTIONS="-c client_min_messages=warning" runuser -u postgres -- psql -v ON_ERROR_STOP=1 -q "$@"; }
psql_pg -c "DO \$\$ BEGIN IF NOT EXISTS (SELECT FROM pg_roles WHERE rolname = 'experience') THEN CREATE ROLE experience LOGIN SUPERUSER PASSWORD 'experience'; END IF; END \$\$;"
[ "$(psql_pg -tAc "SELECT 1 FROM pg_database WHERE datname = 'experience'")" = 1 ] || psql_pg -c "CREATE DATABASE experience OWNER experience"
psql_pg -d experience < "$SQL/pg-experience.sql"

echo "MariaDB on localhost:3306 and PostgreSQL/PostGIS on localhost:5432 are running"
