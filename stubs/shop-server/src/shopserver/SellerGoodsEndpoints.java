/*
 * Part of the shop server stand-in: the seller's goods area (my goods, publishing, stock purchase, declaration orders, evaluations).
 */
package shopserver;

final class SellerGoodsEndpoints {
    private final Endpoints e;
    private final Model m;

    SellerGoodsEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
    }
}
