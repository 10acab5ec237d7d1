/*
 * Wraps one AgentHost as an AgentVariant and keeps it in a public final field.
 */
package app.json;

public final class AgentHolder extends AgentVariant {
    public final AgentHost host;

    public AgentHolder(AgentHost host) {
        this.host = host;
    }
}
