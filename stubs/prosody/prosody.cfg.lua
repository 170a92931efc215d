-- Prosody config of the project's own (not /etc): the XMPP server for the app's chat, host xmpp-svr on 127.0.0.1:5222, plain login without TLS as Smack 3.2.1 needs.
-- Its files go to $MENGYUE_RUN/prosody (stubs/start and the backend replacement set MENGYUE_RUN to the absolute stubs/.run). Start it with `prosodyctl --config <absolute path> start`, which runs prosody as the prosody user, so that folder must belong to prosody.
local run = (ENV_MENGYUE_RUN or "stubs/.run") .. "/prosody"
plugin_paths = { (ENV_MENGYUE_RUN or "stubs/.run") .. "/../prosody" }

data_path = run
pidfile = run .. "/prosody.pid"
log = { info = run .. "/prosody.log" }
certificates = run -- no TLS here; an existing folder keeps certmanager quiet

modules_enabled = { "roster"; "saslauth"; "disco"; "ping"; "private"; "vcard_legacy"; "posix"; "plain_conflict" }
modules_disabled = { "s2s"; "tls" }

c2s_interfaces = { "127.0.0.1" }
c2s_ports = { 5222 }
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
authentication = "internal_plain"
storage = "internal"

VirtualHost "xmpp-svr"
