package app.reorder

class GraphicsLayerLambda(
    private val owner: GroupViewModel,
    private val kind: Int
) : Function1<u1.N_2, Unit> {

    override fun invoke(scope: u1.N_2) {
        when (kind) {
            // Even kinds set translation through F and odd kinds through C; kinds 2 and 3 read
            // previousOffset instead of the current item offset.
            0 -> scope.F(t1.b.g(owner.itemOffset()))
            1 -> scope.C(t1.b.f(owner.itemOffset()))
            2 -> scope.F(t1.b.g((owner.previousOffset.e() as t1.b).a))
            else -> scope.C(t1.b.f((owner.previousOffset.e() as t1.b).a))
        }
    }
}
