#!/usr/bin/env bash
# Gets the product finder's MariaDB going on this machine: installs Debian's mariadb-server when it
# is missing, starts it, creates the database and the user that hibernate.cfg.xml names and loads
# the schema. Run it as root; safe to run again.
set -euo pipefail
cd "$(dirname "$0")/.."
if ! command -v mariadbd >/dev/null; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server >/dev/null
fi
mysqladmin ping >/dev/null 2>&1 || service mariadb start
mysql -e "CREATE DATABASE IF NOT EXISTS pos CHARACTER SET latin1;
	CREATE USER IF NOT EXISTS 'pos'@'localhost' IDENTIFIED BY 'pos';
	GRANT ALL ON pos.* TO 'pos'@'localhost';"
mysql pos < src/main/resources/schema.sql
