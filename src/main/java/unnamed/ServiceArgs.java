/*
 * Takes an owner, a request agent and an ad identifier, and keeps no fields.
 */
package unnamed;

public final class ServiceArgs {

    public ServiceArgs(Owner owner, String requestAgent, int adIdentifier) {}
}
