/*
 * Part of the shop server stand-in: the points-exchange area (exchange mall, moon orders, delivery addresses).
 */
package shopserver;

final class ExchangeEndpoints {
    private final Endpoints e;
    private final Model m;

    ExchangeEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
    }
}
