/*
 * Part of the shop server stand-in: the school area (articles, categories, questions).
 */
package shopserver;

final class SchoolEndpoints {
    private final Endpoints e;
    private final Model m;

    SchoolEndpoints(Endpoints endpoints, Model model) {
        this.e = endpoints;
        this.m = model;
    }
}
