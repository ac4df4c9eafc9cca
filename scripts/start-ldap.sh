#!/usr/bin/env bash
# Starts an OpenLDAP slapd of its own (not the system one) holding the Experience registry:
# ldap://localhost:3389, suffix dc=experience, admin cn=admin,dc=experience / secret, with the
# schema and base entries of src/main/resources/registry (the path of the project's palettes
# filled in). Installs slapd and ldap-utils when missing. Prints the connection string for CRegistry.Init on stdout; if the server already
# answers, it only prints it. Set EXP_LDAP_DIR to choose its config/data folder (default: a new
# temporary folder).
set -euo pipefail

ROOT="$(cd "$(dirname "$0")/.." && pwd)"
REGISTRY="$ROOT/src/main/resources/registry"
URL="ldap://localhost:3389"
SUFFIX="dc=experience"
ADMIN="cn=admin,$SUFFIX"
PASSWORD="secret"
CNX="$URL|$ADMIN|$PASSWORD"

answers() {
	ldapsearch -x -H "$URL" -D "$ADMIN" -w "$PASSWORD" -b "$SUFFIX" -s base dn >/dev/null 2>&1
}

if ! command -v slapd >/dev/null 2>&1 && [ ! -x /usr/sbin/slapd ] || ! command -v ldapsearch >/dev/null 2>&1; then
	echo "installing slapd and ldap-utils" >&2
	apt-get update -qq >&2
	# no configuration of the system slapd: this script runs its own
	echo "slapd slapd/no_configuration boolean true" | debconf-set-selections
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq slapd ldap-utils >&2
fi
PATH="$PATH:/usr/sbin"

if answers; then
	echo "$CNX"
	exit 0
fi

DIR="${EXP_LDAP_DIR:-$(mktemp -d -t experience-ldap.XXXXXX)}"
mkdir -p "$DIR/data"
cat > "$DIR/slapd.conf" <<EOF
include /etc/ldap/schema/core.schema
include $REGISTRY/experience.schema
pidfile $DIR/slapd.pid
argsfile $DIR/slapd.args
modulepath /usr/lib/ldap
moduleload back_mdb
database mdb
maxsize 268435456
suffix "$SUFFIX"
rootdn "$ADMIN"
rootpw $PASSWORD
directory $DIR/data
index objectClass eq
EOF

# base entries, loaded offline into an empty database; @ROOT@ becomes the project root as seen
# from any shared dir (Data\Palette directoryName is read relative to it): ../ up to / and down
if [ -z "$(ls -A "$DIR/data")" ]; then
	UP="$(printf '../%.0s' $(seq 1 32))"
	sed "s|@ROOT@|$UP${ROOT#/}|" "$REGISTRY/base.ldif" | slapadd -f "$DIR/slapd.conf" >&2
fi
slapd -f "$DIR/slapd.conf" -h "$URL/" >&2

for _ in $(seq 1 50); do
	if answers; then
		echo "slapd running, folder $DIR, stop it with: kill \$(cat $DIR/slapd.pid)" >&2
		echo "$CNX"
		exit 0
	fi
	sleep 0.2
done
echo "slapd did not answer on $URL (folder $DIR)" >&2
exit 1
