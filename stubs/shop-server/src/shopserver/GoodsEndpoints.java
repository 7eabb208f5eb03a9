/*
 * Part of the shop server stand-in: the goods area (home, classes, goods lists and details, stores, favourites).
 */
package shopserver;

final class GoodsEndpoints {
    private final Endpoints e;
    private final Model m;

    GoodsEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
    }
}
