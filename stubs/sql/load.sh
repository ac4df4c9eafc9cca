#!/usr/bin/env bash
# Loads the stand-in for the DROPS SQL Server (stubs/sql/drops.sql: tables, stored procedures and the
# login Drops.LAMISupplier uses) into the running MariaDB (scripts/start-databases.sh), as the
# experience user. Tables are created anew, empty: tests and runs load their own rows.
# The mariadb client's MYSQL_TCP_PORT selects another port than 3306.
set -euo pipefail
cd "$(dirname "$0")"
mariadb --protocol=TCP -h 127.0.0.1 -u experience -pexperience < drops.sql
echo "DROPS stand-in loaded into database VITORCHIANO"
