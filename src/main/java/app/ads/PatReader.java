/*
 * Handles Program Association Table sections: only a section whose first byte is 0 and whose next
 * byte has its high bit set is parsed. Each 4-byte program entry with a nonzero program number
 * registers a PesReader, wrapped in zzajh, under its PID in the map from zzajp.double__3. After
 * all entries, the reader at PID 0 is removed from that map. scratchBits is reused as a 4-byte
 * window for each entry.
 */
package app.ads;

import com.google.android.gms.internal.ads.zzaar;
import com.google.android.gms.internal.ads.zzajg;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzajp;
import com.google.android.gms.internal.ads.zzajt;
import com.google.android.gms.internal.ads.zzfc;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfl;

/**
 * Parses Program Association Table data.
 */
public final class PatReader implements zzajg {

  public final zzfc scratchBits;
  public final zzajp payloadReaders;

  public PatReader(zzajp payloadReaders) {
    this.payloadReaders = payloadReaders;
    scratchBits = new zzfc(new byte[4], 4);
  }

  @Override
  public final void while__4(zzfl payloadUnitStartIndicator, zzaar extractorOutput,
      zzajt idGenerator) {
    // Do nothing.
  }

  @Override
  public final void while__5(zzfd data) {
    // PAT sections carry table id 0 in this byte; anything else is ignored.
    if (data.break__3() != 0) {
      return;
    }
    // The high bit is the section syntax indicator; sections without it are ignored.
    if ((data.break__3() & 0x80) == 0) {
      return;
    }
    data.native__3(6);
    // The data contains 4 byte records: [16-bits program number] [3-bits reserved] [13-bits PID]
    int programsInSection = data.double__4() / 4;
    for (int i = 0; i < programsInSection; i++) {
      data.while__4(scratchBits, 4);
      int programNumber = scratchBits.while__4(16);
      scratchBits.import__3(3);
      // Program number 0 carries the network PID, which gets no reader.
      if (programNumber == 0) {
        scratchBits.import__3(13); // Network PID.
      } else {
        int pid = scratchBits.while__4(13);
        // A PID that already has a reader keeps it, and the zzajp.while__8 counter rises only for
        // newly added PIDs.
        if (zzajp.double__3(payloadReaders).get(pid) == null) {
          zzajp.double__3(payloadReaders).put(pid, new zzajh(new PesReader(payloadReaders, pid)));
          zzajp.double__4(payloadReaders, zzajp.while__8(payloadReaders) + 1);
        }
      }
    }

    // Drops the entry under key 0 from the readers map once the table has been read.
    zzajp.double__3(payloadReaders).remove(0);
  }

}
