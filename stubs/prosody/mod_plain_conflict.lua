-- Prosody module of the project's own: Smack 3.2.1 takes the last child of <stream:error> as its
-- condition, so the <text/> prosody adds to a resource conflict would hide <conflict/> from the app.
-- Close a replaced session with the bare condition instead.
module:hook("pre-session-close", function(event)
	local reason = event.reason;
	if type(reason) == "table" and reason.condition == "conflict" then
		event.reason = "conflict";
	end
end);
