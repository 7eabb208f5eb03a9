/*
 * Part of the shop server stand-in: the bank card, yuanbao and moon area (balances, transfers, withdrawals, records).
 */
package shopserver;

final class WalletEndpoints {
    private final Endpoints e;
    private final Model m;

    WalletEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
    }
}
