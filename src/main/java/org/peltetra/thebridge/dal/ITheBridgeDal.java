/*
 * Declares four arena-control operations: start for a given TBTypes value, stop, reArena and
 * clearArena.
 */
package org.peltetra.thebridge.dal;

import org.peltetra.thebridge.Datas.TheBridge;

public interface ITheBridgeDal {
    public void start(TheBridge.TBTypes tbTypes);
    public void stop();
    public void reArena();
    public void clearArena();
}
