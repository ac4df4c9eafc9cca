#!/usr/bin/env bash
# Starts an OpenSSH sshd of its own (not the system one) for the IORsGetter test, which runs
# `ssh <host> "grep IOR: <log> | grep Pubblicato"` and so can only name a host: the sshd listens on
# 127.0.0.1:${EXP_SSH_PORT:-2222}, takes a key made for this run, and the client drop-in
# /etc/ssh/ssh_config.d/experience-ssh.conf maps the host name "experience-ssh" to it (port, key,
# no host key prompt). Installs openssh-server when missing. Idempotent: if `ssh experience-ssh true`
# already works it only prints the host name. Set EXP_SSH_DIR to choose its config/key folder
# (default: a new temporary folder). Needs root (package install, /etc drop-in, /run/sshd).
set -euo pipefail

PORT="${EXP_SSH_PORT:-2222}"
HOST_ALIAS="experience-ssh"
CLIENT_CONF="/etc/ssh/ssh_config.d/$HOST_ALIAS.conf"

answers() {
	ssh -o BatchMode=yes -o ConnectTimeout=5 "$HOST_ALIAS" true >/dev/null 2>&1
}

if [ ! -x /usr/sbin/sshd ] || ! command -v ssh-keygen >/dev/null 2>&1; then
	echo "installing openssh-server" >&2
	apt-get update -qq >&2
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq --no-install-recommends openssh-server openssh-client >&2
fi

if [ -f "$CLIENT_CONF" ] && answers; then
	echo "$HOST_ALIAS"
	exit 0
fi

DIR="${EXP_SSH_DIR:-$(mktemp -d -t experience-ssh.XXXXXX)}"
mkdir -p "$DIR"
chmod 700 "$DIR"
rm -f "$DIR/host_key" "$DIR/host_key.pub" "$DIR/id_ed25519" "$DIR/id_ed25519.pub"
ssh-keygen -q -t ed25519 -N '' -C experience-sshd -f "$DIR/host_key"
ssh-keygen -q -t ed25519 -N '' -C experience-test -f "$DIR/id_ed25519"
cp "$DIR/id_ed25519.pub" "$DIR/authorized_keys"
chmod 600 "$DIR/authorized_keys"

cat > "$DIR/sshd_config" <<EOF
Port $PORT
ListenAddress 127.0.0.1
HostKey $DIR/host_key
PidFile $DIR/sshd.pid
AuthorizedKeysFile $DIR/authorized_keys
StrictModes no
UsePAM no
PasswordAuthentication no
KbdInteractiveAuthentication no
PermitRootLogin prohibit-password
X11Forwarding no
AllowTcpForwarding no
EOF

# a previous sshd of ours on the same port (its folder gone or its key no longer answering)
if [ -n "${EXP_SSH_DIR:-}" ] && [ -f "$DIR/sshd.pid" ]; then
	kill "$(cat "$DIR/sshd.pid")" 2>/dev/null || true
	sleep 1
fi

mkdir -p /run/sshd
chmod 755 /run/sshd
/usr/sbin/sshd -f "$DIR/sshd_config" -E "$DIR/sshd.log"

mkdir -p "$(dirname "$CLIENT_CONF")"
cat > "$CLIENT_CONF" <<EOF
Host $HOST_ALIAS
	HostName 127.0.0.1
	Port $PORT
	IdentityFile $DIR/id_ed25519
	IdentitiesOnly yes
	BatchMode yes
	StrictHostKeyChecking no
	UserKnownHostsFile /dev/null
	LogLevel ERROR
EOF

for _ in $(seq 1 20); do
	if answers; then
		echo "$HOST_ALIAS"
		exit 0
	fi
	sleep 0.5
done
echo "sshd on 127.0.0.1:$PORT does not answer; see $DIR/sshd.log" >&2
exit 1
