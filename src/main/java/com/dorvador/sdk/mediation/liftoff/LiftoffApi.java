package com.dorvador.sdk.mediation.liftoff;

import q8.b_2;

import s8.a_2;
import s8.k_2;
import s8.o_2;

public interface LiftoffApi {
    @k_2({"Content-Type: application/json"})
    @o_2("bid/t/b8fcf02")
    b_2<LiftoffAdResponse> getAd(@a_2 LiftoffAdRequest request);
}
