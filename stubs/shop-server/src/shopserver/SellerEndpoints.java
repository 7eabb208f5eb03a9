/*
 * Part of the shop server stand-in: the seller's store area (seller mode, store application, agent, invitation, store profile).
 */
package shopserver;

final class SellerEndpoints {
    private final Endpoints e;
    private final Model m;

    SellerEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
    }
}
